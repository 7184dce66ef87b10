package me.beldavia.ui;

/**
 * A tag with an id and a name
 */
public final class TagEntry {
  /**
   * Both fields are set only in the constructor and have no setters.
   */
  private int tagId;
  private String tagName;
  
  public TagEntry(int tagId, String tagName) {
    this.tagId = tagId;
    this.tagName = tagName;
  }
  
  public final String getName() {
    return this.tagName;
  }
}
