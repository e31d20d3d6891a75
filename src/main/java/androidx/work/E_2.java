package androidx.work;

/**
 * A WorkManager operation; b is the state while it is still running.
 */
public interface E_2 {
    org.slf4j.helpers.e_2 b = new org.slf4j.helpers.e_2() {
        @Override
        public String toString() {
            return "IN_PROGRESS";
        }
    };
}
