// Stand-in for Room's table change tracker: whether a refresh is pending, and per observed table a
// flag, with needsSync set when the flags must be written to the database again.
package roomdb;

public final class ChangeTracker {
    public boolean refreshPending;
    public final TableStates tableStates;

    public ChangeTracker(int tableCount) {
        this.tableStates = new TableStates(tableCount);
    }

    public static final class TableStates {
        public final boolean[] flags;
        public boolean needsSync;

        public TableStates(int tableCount) {
            this.flags = new boolean[tableCount];
        }
    }
}
