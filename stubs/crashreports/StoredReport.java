// Stand-in for the crash reporter's stored report: its session id and the file it is kept in.
package crashreports;

import java.io.File;

public final class StoredReport {
    private final String id;
    private final File file;

    public StoredReport(String id, File file) {
        this.id = id;
        this.file = file;
    }

    public String id() {
        return id;
    }

    public File file() {
        return file;
    }
}
