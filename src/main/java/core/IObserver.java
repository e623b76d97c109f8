package core;

/**
 * update() receives the notifying Subject, so one observer can watch several subjects and tell
 * them apart.
 */
public interface IObserver {

  /**
   * Method called by the subject observed by the Observer.
   * @param subject  the object that is being observed
   */
  public void update(Subject subject);

}
