package core;

/** Deals with a variety of critical errors when running the program. */
public class FatalError {
  // enable/disable viewing the stack trace of the error
  private static final boolean VIEW_EXCEPTION_STACKTRACE = true;

  /**
   * This is an unexpected error that occurred when processing an information event.
   * @param e          the exception that was thrown
   * @param o          the object that caught the exception
   * @param errorCode  the error code/location in <code>o</code> where this was caught
   */
  public static void unexpectedEvent(Exception e, Object o, int errorCode) {
    System.err.println(new StringBuilder("Unexpected Event (").append(errorCode).append(")").toString());
    // A null e or o throws NullPointerException here, after the first line is printed, and the
    // process does not exit.
    System.err.println(
        new StringBuilder("Caught ").append(e.getClass().toString())
            .append(" in ").append(o.getClass().toString()).append(":").toString());
    e.printStackTrace();
    // Terminates the whole JVM with errorCode as exit status; a code of 0 would report success.
    System.exit(errorCode);
  }

}
