package core;

import java.util.ArrayList;

/**
 * Base of the observer pattern. notifyObservers hands this subject to each observer's update, in
 * the order the observers were added.
 */
public abstract class Subject {
  private final ArrayList<IObserver> observers = new ArrayList<>();

  /** @param observer  the observer to notify of every change */
  public void addObserver(IObserver observer) {
    observers.add(observer);
  }

  /** Calls update(this) on every observer. */
  public void notifyObservers() {
    for (IObserver observer : observers) {
      observer.update(this);
    }
  }

}
