// Stand-in for the installations service the crash reporter's settings client requires; only the
// type is named by the app.
package app.records;

public interface InstallationSource {
}
