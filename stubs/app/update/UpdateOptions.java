// Stand-in for the Play in-app update options: the update type a flow is asked for.
package app.update;

public final class UpdateOptions {
    public final int updateType;

    public UpdateOptions(int updateType) {
        this.updateType = updateType;
    }

    public static UpdateOptions forType(int updateType) {
        return new UpdateOptions(updateType);
    }
}
