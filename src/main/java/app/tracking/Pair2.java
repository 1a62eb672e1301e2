/*
 * Holds two final references of independent types, made through of; HttpTrackingSender uses it to
 * return delivered events alongside their error.
 */
package app.tracking;

public class Pair2<R, E> {

  private final R first;

  private final E second;

  private Pair2(R first, E second) {
    this.first = first;
    this.second = second;
  }

  public static <RT, ET> Pair2<RT, ET> of(RT first, ET second) {
    return new Pair2<RT, ET>(first, second);
  }

  public E getSecond() {
    return second;
  }

  public R getFirst() {
    return first;
  }
}
