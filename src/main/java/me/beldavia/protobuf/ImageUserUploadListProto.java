/*
 * Holds one page of image details as a protobuf-style message: a repeated list of ImageDetails
 * (field 1) and an optional int page count (field 2). The add and set methods fill the list and
 * the page-count methods manage a value with a presence flag. writeTo and getSerializedSize walk
 * the same list and flag, and getSerializedSize caches its total for getCachedSize. mergeFrom
 * reads nested details and the count back until tag 0.
 */
package me.beldavia.protobuf;

import com.google.a.a.a_2;
import com.google.a.a.b_2;
import com.google.a.a.e;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ImageUserUploadListProto {
  private ImageUserUploadListProto() {}

public static final class ImageUserUploadList
  extends e
{
  public static final int PAGESCOUNT_FIELD_NUMBER = 2;
  public static final int USERUPLOAD_FIELD_NUMBER = 1;
  /**
   * The list starts as a shared immutable empty list and is swapped for an ArrayList on the first
   * add. getUseruploadList returns this same object, so callers see later changes.
   */
  private List<ImageDetailsProto.ImageDetails> userupload_ = Collections.emptyList();
  private boolean hasPagesCount;
  private int pagesCount_ = 0;
  private int cachedSize = -1;
  
  public final List<ImageDetailsProto.ImageDetails> getUseruploadList()
  {
    return this.userupload_;
  }
  
  public final int getUseruploadCount()
  {
    return this.userupload_.size();
  }
  
  public final ImageDetailsProto.ImageDetails getUserupload(int index)
  {
    return this.userupload_.get(index);
  }
  
  /**
   * A null element is rejected, and the index must already exist. While no element has been added,
   * the list is the immutable empty one, so any index fails.
   */
  public final ImageUserUploadListProto.ImageUserUploadList setUserupload(int index, ImageDetailsProto.ImageDetails details)
  {
    if (details == null) {
      throw new NullPointerException();
    }
    this.userupload_.set(index, details);
    return this;
  }
  
  public final ImageUserUploadListProto.ImageUserUploadList addUserupload(ImageDetailsProto.ImageDetails details)
  {
    if (details == null) {
      throw new NullPointerException();
    }
    // An empty list is replaced before adding because the initial empty list cannot grow. An empty
    // ArrayList is also replaced, which makes no difference to the result.
    if (this.userupload_.isEmpty()) {
      this.userupload_ = new ArrayList<>();
    }
    this.userupload_.add(details);
    return this;
  }
  
  public final ImageUserUploadListProto.ImageUserUploadList clearUserupload()
  {
    // Clearing swaps back to the shared empty list and leaves the page count as it was.
    this.userupload_ = Collections.emptyList();
    return this;
  }
  
  public final int getPagesCount()
  {
    return this.pagesCount_;
  }
  
  public final boolean hasPagesCount()
  {
    return this.hasPagesCount;
  }
  
  public final ImageUserUploadListProto.ImageUserUploadList setPagesCount(int value)
  {
    this.hasPagesCount = true;
    this.pagesCount_ = value;
    return this;
  }
  
  public final ImageUserUploadListProto.ImageUserUploadList clearPagesCount()
  {
    this.hasPagesCount = false;
    this.pagesCount_ = 0;
    return this;
  }
  
  public final ImageUserUploadListProto.ImageUserUploadList clear()
  {
    clearUserupload();
    clearPagesCount();
    this.cachedSize = -1;
    return this;
  }
  
  public final boolean isInitialized()
  {
    // The list counts as complete only if every element reports itself complete, and an empty list
    // passes.
    Iterator<ImageDetailsProto.ImageDetails> iterator = getUseruploadList().iterator();
    while (iterator.hasNext()) {
      if (!iterator.next().isInitialized()) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public final void writeTo(b_2 output)
    throws IOException
  {
    Iterator<ImageDetailsProto.ImageDetails> iterator = getUseruploadList().iterator();
    while (iterator.hasNext()) {
      // Each element is written as its own field-1 entry, in list order, so repeated entries keep
      // their sequence.
      output.a(1, iterator.next());
    }
    if (hasPagesCount()) {
      output.a(2, getPagesCount());
    }
  }
  
  @Override
  public final int getCachedSize()
  {
    if (this.cachedSize < 0) {
      getSerializedSize();
    }
    return this.cachedSize;
  }
  
  @Override
  public final int getSerializedSize()
  {
    // The total adds b_2.b(1, element) for each element, then the page count if its flag is set.
    // For example, two elements and a page count give three added terms, and no data gives 0.
    int i = 0;
    Iterator<ImageDetailsProto.ImageDetails> iterator = getUseruploadList().iterator();
    int j;
    while (iterator.hasNext())
    {
      ImageDetailsProto.ImageDetails details = iterator.next();
      j = b_2.b(1, details);
      i += j;
    }
    j = i;
    if (hasPagesCount()) {
      j = i + b_2.b(2, getPagesCount());
    }
    this.cachedSize = j;
    return j;
  }
  
  @Override
  public final ImageUserUploadListProto.ImageUserUploadList mergeFrom(a_2 input)
  {
    for (;;)
    {
      int i = input.a();
      switch (i)
      {
      default: 
        if (parseUnknownField(input, i)) {
          break;
        }
        // an unknown field that cannot be skipped ends parsing like tag 0
      case 0: 
        return this;
      // Tag 10 is field 1 times 8 plus 2, which marks a length-delimited nested message. A new
      // element is filled from the input and then appended, so merging twice adds to the list
      // rather than replacing it.
      case 10: 
        ImageDetailsProto.ImageDetails details = new ImageDetailsProto.ImageDetails();
        input.a(details);
        addUserupload(details);
        break;
      // Tag 16 is field 2 times 8 plus 0, which marks a varint. This int field uses input.d, while
      // the long fields elsewhere use input.c.
      case 16: 
        setPagesCount(input.d());
      }
    }
  }
  
  public static ImageUserUploadListProto.ImageUserUploadList parseFrom(byte[] data)
  {
    // A new instance is used, so the list begins empty before the data is merged in.
    return (ImageUserUploadListProto.ImageUserUploadList)new ImageUserUploadListProto.ImageUserUploadList().mergeFrom(data);
  }
  
  public static ImageUserUploadListProto.ImageUserUploadList parseFrom(a_2 input)
  {
    return new ImageUserUploadListProto.ImageUserUploadList().mergeFrom(input);
  }
}
}
