/*
 * Supplies the app's fixed melody catalogue as a lazily filled static list. The first call to
 * getMelodies on an empty list adds 39 entries, ids 0 through 38 in order, so each melody's id
 * equals its list index. Later calls return that same shared, mutable list untouched.
 */
package app.melody;

import mivatec.whistlephonefinder.findphonebywhistle.R;

import java.util.ArrayList;

import model.Melody;
import model.MelodyType;

public final class MelodyRepository {
    /**
     * Final and null, so it never refers to an object; getMelodies is static and needs no
     * instance.
     */
    public static final MelodyRepository instance = null;
    public static final ArrayList<Melody> melodies = new ArrayList<>();

    public static final ArrayList<Melody> getMelodies() {
        ArrayList<Melody> arrayList = melodies;
        // The list is filled only when empty. If a caller removes every entry, the next call
        // rebuilds the full catalogue, but removing only some entries leaves the list short, since
        // any size above zero skips the fill.
        if (arrayList.size() == 0) {
            arrayList.clear();
            // Entries 0 to 31 use the five-argument constructor with false and 8 as the last two
            // values.
            arrayList.add(new Melody(0, R.raw.iphone, "Iphone Melody", false, 8));
            arrayList.add(new Melody(1, R.raw.romantic1, "Romantic I Melody", false, 8));
            arrayList.add(new Melody(2, R.raw.romantic2, "Romantic II Melody", false, 8));
            arrayList.add(new Melody(3, R.raw.rock, "Rock Melody", false, 8));
            arrayList.add(new Melody(4, R.raw.elektro, "Elektro Melody", false, 8));
            arrayList.add(new Melody(5, R.raw.guitar, "Guitar Melody", false, 8));
            arrayList.add(new Melody(6, R.raw.love1, "Love I Melody", false, 8));
            arrayList.add(new Melody(7, R.raw.love2, "Love II Melody", false, 8));
            arrayList.add(new Melody(8, R.raw.love3, "Love III Melody", false, 8));
            arrayList.add(new Melody(9, R.raw.pop1, "Pop I Melody", false, 8));
            arrayList.add(new Melody(10, R.raw.pop2, "Pop II Melody", false, 8));
            arrayList.add(new Melody(11, R.raw.pop3, "Pop III Melody", false, 8));
            arrayList.add(new Melody(12, R.raw.pop4, "Pop IV Melody", false, 8));
            arrayList.add(new Melody(13, R.raw.pop5, "Pop V Melody", false, 8));
            arrayList.add(new Melody(14, R.raw.sad1, "Sad I Melody", false, 8));
            arrayList.add(new Melody(15, R.raw.sad2, "Sad II Melody", false, 8));
            arrayList.add(new Melody(16, R.raw.famous1, "Famous I Melody", false, 8));
            arrayList.add(new Melody(17, R.raw.famous2, "Famous II Melody", false, 8));
            arrayList.add(new Melody(18, R.raw.famous3, "Famous III Melody", false, 8));
            arrayList.add(new Melody(19, R.raw.famous4, "Famous IV Melody", false, 8));
            arrayList.add(new Melody(20, R.raw.nfak1, "NFAK Melody", false, 8));
            arrayList.add(new Melody(21, R.raw.pubg1, "PUBG Melody", false, 8));
            arrayList.add(new Melody(22, R.raw.violin, "Violin Melody", false, 8));
            arrayList.add(new Melody(23, R.raw.airtel1, "Airtel I Melody", false, 8));
            arrayList.add(new Melody(24, R.raw.airtel2, "Airtel II Melody", false, 8));
            arrayList.add(new Melody(25, R.raw.cradles1, "Cradles I Melody", false, 8));
            arrayList.add(new Melody(26, R.raw.cradles2, "Cradles II Melody", false, 8));
            arrayList.add(new Melody(27, R.raw.flute1, "Flute I Melody", false, 8));
            arrayList.add(new Melody(28, R.raw.flute2, "Flute II Melody", false, 8));
            arrayList.add(new Melody(29, R.raw.flute3, "Flute III Melody", false, 8));
            arrayList.add(new Melody(30, R.raw.flute4, "Flute IV Melody", false, 8));
            arrayList.add(new Melody(31, R.raw.flute5, "Flute V Melody", false, 8));
            // Entries 32 to 37 use the four-argument constructor with true, leaving the remaining
            // fields to that constructor.
            arrayList.add(new Melody(32, R.raw.instrumental1, "Instrumental I Melody", true));
            arrayList.add(new Melody(33, R.raw.instrumental2, "Instrumental II Melody", true));
            arrayList.add(new Melody(34, R.raw.instrumental3, "Instrumental III Melody", true));
            arrayList.add(new Melody(35, R.raw.instrumental4, "Instrumental IV Melody", true));
            arrayList.add(new Melody(36, R.raw.instrumental5, "Instrumental V Melody", true));
            arrayList.add(new Melody(37, R.raw.instrumental6, "Instrumental VI Melody", true));
            // The last entry passes 0 in the resource slot where the others pass an R.raw id, and
            // is marked MelodyType.Custom after construction rather than through the constructor.
            Melody phoneMelody = new Melody(38, 0, "Phone Melody (Mp3 Only)", false, 8);
            phoneMelody.melodyType = MelodyType.Custom;
            arrayList.add(phoneMelody);
        }
        // Returns the shared list itself, so additions or removals by a caller are seen by every
        // later call.
        return arrayList;
    }
}
