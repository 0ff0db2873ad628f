/**
 * A thread that prints its name with steps 1 to 3, sleeping 10 ms between them, and ends quietly
 * if it is interrupted while asleep.
 */
public class MyThread extends Thread {

    public MyThread(String name) {
        super(name);
    }

    public void run() {
        for (int i = 1; i <= 3; i++) {
            System.out.println(getName() + ": step " + i);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
