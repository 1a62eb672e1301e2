package app.viewmodel.video;

import zg.c_2;

public final class RalbeVanViewModelKey implements zg.b_2<String> {
  public static String provide() {
    // The key depends only on the class name string, so renaming that string changes the key.
    return c_2.d(RalbeVanViewModelName.getClassName());
  }
}
