package core;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Read-only iterator over an ArrayList, front to back. remove is not supported.
 */
public class ArrayListIterator<T> implements Iterator<T> {
  private final ArrayList<T> list;
  private int index = 0;

  /** @param list  the list to iterate over */
  public ArrayListIterator(ArrayList<T> list) {
    this.list = list;
  }

  @Override
  public boolean hasNext() {
    return index < list.size();
  }

  @Override
  public T next() {
    return list.get(index++);
  }

}
