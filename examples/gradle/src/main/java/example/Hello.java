/*
 * Prints one greeting line so the example Gradle build has something to compile and run.
 */
package example;

public class Hello {
    public static void main(String[] args) {
        System.out.println("Hello from the remote cache example");
    }
}
