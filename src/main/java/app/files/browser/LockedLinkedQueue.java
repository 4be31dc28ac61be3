/*
 * A Queue backed by a LinkedList in which every method holds a read-write lock: reads share the
 * read lock and changes take the write lock. add, addAll, offer and appendIfLastEquals skip values
 * already present, so these methods never insert a duplicate. Beyond the Queue methods, the tail
 * can be read with peekFromEnd and removed with removeLast.
 */
package app.files.browser;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Queue;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class LockedLinkedQueue implements Queue {

  private final List items = new LinkedList();
  /**
   * Non-fair, so waiting threads acquire it in no guaranteed order.
   */
  private final transient ReentrantReadWriteLock lock = new ReentrantReadWriteLock(false);

  public boolean add(Object value) {
    this.lock.writeLock().lock();

    boolean result;
    try {
      // A duplicate returns false instead of being added. contains scans the list, so add costs
      // time linear in the size.
      result = this.items.contains(value) ? false : this.items.add(value);
    } finally {
      this.lock.writeLock().unlock();
    }

    return result;
  }

  /**
   * Adds each new item in order. An item repeated within the argument is added once, because
   * contains finds the earlier copy. Returns true if any item was added.
   */
  public boolean addAll(Collection items) {
    this.lock.writeLock().lock();

    boolean result;
    try {
      result = false;

      for (Object item : items) {
        if (!this.items.contains(item)) {
          result |= this.items.add(item);
        }
      }
    } finally {
      this.lock.writeLock().unlock();
    }

    return result;
  }

  public void clear() {
    this.lock.writeLock().lock();

    try {
      this.items.clear();
    } finally {
      this.lock.writeLock().unlock();
    }
  }

  public boolean contains(Object item) {
    this.lock.readLock().lock();

    boolean result;
    try {
      result = this.items.contains(item);
    } finally {
      this.lock.readLock().unlock();
    }

    return result;
  }

  public boolean containsAll(Collection items) {
    this.lock.readLock().lock();

    boolean result;
    try {
      result = this.items.containsAll(items);
    } finally {
      this.lock.readLock().unlock();
    }

    return result;
  }

  /**
   * The emptiness check, tail comparison, absence check and append all happen within one
   * write-lock hold, so no other thread can change the tail in between. Example: on [a, b],
   * appendIfLastEquals(b, c) gives [a, b, c], while appendIfLastEquals(a, c) or
   * appendIfLastEquals(b, a) changes nothing.
   */
  public boolean appendIfLastEquals(Object lastItem, Object newItem) {
    this.lock.writeLock().lock();

    try {
      if (!this.items.isEmpty()
          && this.items.get(this.items.size() - 1).equals(lastItem)
          && !this.items.contains(newItem)) {
        return this.items.add(newItem);
      }

      return false;
    } finally {
      this.lock.writeLock().unlock();
    }
  }

  /**
   * Offset 0 is the last element and 1 the one before it; e.g. on [a, b, c], peekFromEnd(1)
   * returns b. A negative offset, or one at or past the size, makes get throw
   * IndexOutOfBoundsException.
   */
  public Object peekFromEnd(int reverseOffset) {
    this.lock.readLock().lock();

    Object result;
    try {
      result = this.items.get(this.items.size() - reverseOffset - 1);
    } finally {
      this.lock.readLock().unlock();
    }

    return result;
  }

  public Object element() {
    this.lock.readLock().lock();

    Object result;
    try {
      if (this.items.isEmpty()) {
        throw new NoSuchElementException();
      }

      result = this.items.get(0);
    } finally {
      this.lock.readLock().unlock();
    }

    return result;
  }

  public boolean isEmpty() {
    this.lock.readLock().lock();

    boolean result;
    try {
      result = this.items.isEmpty();
    } finally {
      this.lock.readLock().unlock();
    }

    return result;
  }

  public Iterator iterator() {
    this.lock.readLock().lock();

    Iterator result;
    try {
      result = this.items.iterator();
    } finally {
      this.lock.readLock().unlock();
    }

    return result;
  }

  public boolean offer(Object value) {
    return this.add(value);
  }

  /**
   * Returns null when empty, whereas element throws NoSuchElementException.
   */
  public Object peek() {
    this.lock.readLock().lock();

    Object result;
    try {
      result = this.items.isEmpty() ? null : this.items.get(0);
    } finally {
      this.lock.readLock().unlock();
    }

    return result;
  }

  /**
   * Removes from the head and returns null when empty, whereas remove() throws.
   */
  public Object poll() {
    this.lock.writeLock().lock();

    Object result;
    try {
      result = this.items.isEmpty() ? null : this.items.remove(0);
    } finally {
      this.lock.writeLock().unlock();
    }

    return result;
  }

  public boolean remove(Object value) {
    this.lock.writeLock().lock();

    boolean result;
    try {
      result = this.items.remove(value);
    } finally {
      this.lock.writeLock().unlock();
    }

    return result;
  }

  public boolean removeAll(Collection values) {
    this.lock.writeLock().lock();

    boolean result;
    try {
      result = this.items.removeAll(values);
    } finally {
      this.lock.writeLock().unlock();
    }

    return result;
  }

  /**
   * Tail counterpart of poll: returns null when empty.
   */
  public Object removeLast() {
    this.lock.writeLock().lock();

    Object result;
    try {
      result = this.items.isEmpty() ? null : this.items.remove(this.items.size() - 1);
    } finally {
      this.lock.writeLock().unlock();
    }

    return result;
  }

  public boolean retainAll(Collection values) {
    this.lock.writeLock().lock();

    boolean result;
    try {
      result = this.items.retainAll(values);
    } finally {
      this.lock.writeLock().unlock();
    }

    return result;
  }

  public int size() {
    this.lock.readLock().lock();

    int result;
    try {
      result = this.items.size();
    } finally {
      this.lock.readLock().unlock();
    }

    return result;
  }

  public Object[] toArray() {
    this.lock.readLock().lock();

    Object[] result;
    try {
      result = this.items.toArray();
    } finally {
      this.lock.readLock().unlock();
    }

    return result;
  }

  public Object remove() {
    this.lock.writeLock().lock();

    Object result;
    try {
      if (this.items.isEmpty()) {
        throw new NoSuchElementException();
      }

      result = this.items.remove(0);
    } finally {
      this.lock.writeLock().unlock();
    }

    return result;
  }

  /**
   * Follows List.toArray: destArray is filled if it is large enough, otherwise a new array of its
   * runtime type is returned.
   */
  public Object[] toArray(Object[] destArray) {
    this.lock.readLock().lock();

    Object[] result;
    try {
      result = this.items.toArray(destArray);
    } finally {
      this.lock.readLock().unlock();
    }

    return result;
  }
}
