package B6;

/**
 * One request's work, run on its own thread by F6.AsyncRunner.
 */
public interface RequestTask extends Runnable {
}
