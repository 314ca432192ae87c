// Stand-in for the crash reporter's report sender, which hands stored reports to the data
// transport; the app only names it as the owner of the enqueue continuation
// (app.callbacks.CallbackDispatcher kind 15).
package crashreports;

public class ReportUploader {
}
