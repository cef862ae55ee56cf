// Stand-in for the host's error log view: it writes what is logged to standard error.
package dreisoft.tresos.lib2.errorlog;

public final class ErrorLog {

    public static final ErrorLog INSTANCE = new ErrorLog();

    private ErrorLog() {
    }

    public void log(Throwable throwable) {
        throwable.printStackTrace();
    }
}
