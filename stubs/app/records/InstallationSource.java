// Stand-in for the installations service the crash reporter's settings client requires; only the
// type is named by the first commit.
package app.records;

public interface InstallationSource {
}
