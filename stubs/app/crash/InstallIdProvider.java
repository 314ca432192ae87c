// Stand-in for the crash reporter's installation id provider, read for the settings request header.
package app.crash;

public interface InstallIdProvider {
    String getInstallId();
}
