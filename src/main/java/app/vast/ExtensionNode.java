/*
 * Holds one parsed extension element: its name, its attribute map and its content.
 */
package app.vast;

import java.util.List;
import java.util.Map;

public class ExtensionNode {
  private String name;
  private Map<String, String> attributes;
  private Object content;

  public ExtensionNode(String name, Map<String, String> map, Object content) {
    // A null content also fails both instanceof checks, so content must be a non-null String or
    // List.
    if (!(content instanceof String) && !(content instanceof List)) {
      throw new IllegalStateException("The content parameter must be either a String or a List");
    }
    this.name = name;
    this.attributes = map;
    this.content = content;
  }

  public Object getContent() {
    return this.content;
  }

  public String getName() {
    return this.name;
  }
}
