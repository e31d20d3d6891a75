package ads;

/** Counts the remote key presses that lead to the click-based interstitial. */
public final class AdCounter {
    public static int count;

    private AdCounter() {
    }

    public static int getCount() {
        return count;
    }

    public static void setCount(int value) {
        count = value;
    }

    public static int count() {
        return count;
    }
}
