package app.functional;

/**
 * Supplies one shared do-nothing object usable as both an Action and a Consumer; noOp returns the
 * same NO_OP instance for any type arguments.
 */
public final class Actions {
  public static final class NoOpAction<
          T0,
          T1,
          T2,
          T3,
          T4,
          T5,
          T6,
          T7,
          T8
          > implements Action, Consumer<T0> {
    private NoOpAction() {
    }

    @Override public void accept(T0 t0) {
      //no-op
    }

    @Override public void call() {
      //no-op
    }
  }

  private static final NoOpAction NO_OP = new NoOpAction();

  /**
   * The unchecked cast holds because NoOpAction keeps no state and ignores its argument.
   */
  @SuppressWarnings({"unchecked"})
  public static <
          T0,
          T1,
          T2,
          T3,
          T4,
          T5,
          T6,
          T7,
          T8
      > NoOpAction<
          T0,
          T1,
          T2,
          T3,
          T4,
          T5,
          T6,
          T7,
          T8
          > noOp() {
    return NO_OP;
  }
}
