/*
 * Replacement of the app's backend, which can't be had (see BackendServer): the server side of the
 * README's start command. Starts the replacement on 127.0.0.1 (port from the first argument, else
 * 8123; 0 = a free one), prints its URL (the value of the setting -Dforeignteacher.server) and the
 * SMS codes it makes, and runs until stopped.
 */
package stubserver;

public final class StartApp {
    public static void main(String[] args) throws InterruptedException {
        BackendServer server = BackendServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        Runtime.getRuntime().addShutdownHook(new Thread(server::shutdown));
        System.out.println("[stubserver] backend replacement on " + server.url()
                + " (-D" + BackendServer.PROPERTY + "=" + server.url() + ")");
        Thread.currentThread().join();
    }
}
