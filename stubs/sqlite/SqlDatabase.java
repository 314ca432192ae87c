// Stand-in for the data transport's database handle, opened by its event store.
package sqlite;

public interface SqlDatabase {
    void execute(String sql);
}
