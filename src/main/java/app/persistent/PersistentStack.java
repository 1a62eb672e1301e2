/*
 * Immutable singly linked stack in which each node holds one element, a tail and a cached size,
 * ending at a shared empty node of size 0. plus puts a new node in front of an existing stack, so
 * versions share their common tail. get and removeAt find elements by walking from the head.
 */
package app.persistent;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class PersistentStack<E> implements Iterable<E> {
  private static final PersistentStack<Object> EMPTY = new PersistentStack<>();
  private final int size;
  final E head;
  final PersistentStack<E> tail;

  public Iterator<E> iterator() {
    return iteratorFrom(0);
  }

  private PersistentStack() {
    this.size = 0;
    this.head = null;
    this.tail = null;
  }

  private PersistentStack(E head, PersistentStack<E> tail) {
    this.head = head;
    this.tail = tail;
    // Size is taken from the tail, so size() runs in constant time and the empty node anchors the
    // count at 0.
    this.size = tail.size + 1;
  }

  private PersistentStack<E> nodeAt(int index) {
    if (index < 0 || index > size) throw new IndexOutOfBoundsException();
    if (index == 0) return this;
    else return tail.nodeAt(index - 1);
  }

  /**
   * Removes the first element equal to item, copying only the nodes before it: removing b from [a,
   * b, c] yields a new a node over the existing c node.
   */
  private PersistentStack<E> minus(Object item) {
    if (size == 0) return this;
    if (head.equals(item)) {
      return tail;
    } else {
      PersistentStack<E> newTail = tail.minus(item);
      // An unchanged tail means item was absent, so this stack is returned as is.
      if (newTail == tail) return this;
      else return new PersistentStack<>(head, newTail);
    }
  }

  private Iterator<E> iteratorFrom(int index) {
    return new PersistentStackIterator<>(nodeAt(index));
  }

  public PersistentStack<E> plus(E item) {
    return new PersistentStack<>(item, this);
  }

  public int size() {
    return size;
  }

  @SuppressWarnings({"unchecked"})
  public static <E> PersistentStack<E> empty() {
    return (PersistentStack<E>) EMPTY;
  }

  public PersistentStack<E> removeAt(int index) {
    return minus(get(index));
  }

  public E get(int index) {
    if (index < 0 || index > size) throw new IndexOutOfBoundsException();
    try {
      return iteratorFrom(index).next();
    } catch (NoSuchElementException e) {
      throw new IndexOutOfBoundsException("Index: " + index);
    }
  }

  private static class PersistentStackIterator<E> implements Iterator<E> {
    private PersistentStack<E> current;

    public PersistentStackIterator(PersistentStack<E> current) {
      this.current = current;
    }

    public void remove() {
      throw new UnsupportedOperationException();
    }

    public boolean hasNext() {
      // Iteration ends at the empty node, whose size is 0.
      return current.size > 0;
    }

    public E next() {
      E result = current.head;
      current = current.tail;
      return result;
    }
  }
}
