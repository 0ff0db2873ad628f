/**
 * Starts three MyThread workers named "thread 0" to "thread 2", then joins each one in turn, so
 * the final line prints only after all of them have ended; their step lines may interleave.
 */
public class ThreadExample {

    public static void main(String[] args) throws InterruptedException {
        MyThread[] threads = new MyThread[3];
        for (int i = 0; i < threads.length; i++) {
            threads[i] = new MyThread("thread " + i);
            threads[i].start();
        }
        for (int i = 0; i < threads.length; i++) {
            threads[i].join();
        }
        System.out.println("All threads finished.");
    }
}
