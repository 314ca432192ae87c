/*
 * Plain value type for the melody list; only melodyType can change after construction.
 */
package model;

/**
 * One entry of the melody list. The id is also the entry's position in MelodyRepository's list;
 * resId is the raw resource of a bundled melody (0 for the custom one). forSubscribers marks a
 * melody for subscribers.
 */
public final class Melody {

    public final int id;
    public final int resId;
    public final String name;
    public final boolean forSubscribers;
    /**
     * Every melody starts as Bundled; a custom melody has to be switched to Custom after
     * construction.
     */
    public MelodyType melodyType = MelodyType.Bundled;

    public Melody(int id, int resId, String name, boolean forSubscribers) {
        this.id = id;
        this.resId = resId;
        this.name = name;
        this.forSubscribers = forSubscribers;
    }

    /**
     * defaults is a mask of the arguments that take their default value; bit 8 stands for
     * forSubscribers, whose default is false.
     */
    public Melody(int id, int resId, String name, boolean forSubscribers, int defaults) {
        // Only the mask value 8 is tested. With defaults 8 and forSubscribers true the result is
        // false, defaults 0 keeps true, and any other bits are ignored.
        this(id, resId, name, (defaults & 8) != 0 ? false : forSubscribers);
    }
}
