/*
 * Holds a repeated list of MappingCacheData entries under field 1 as a protobuf-style message,
 * with no other fields. The add and set methods build the list, and writeTo and getSerializedSize
 * both walk it in order. getSerializedSize stores the summed size in cachedSize for getCachedSize,
 * and mergeFrom appends one parsed entry per field-1 tag until tag 0.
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

public final class MappingCacheDataListProto {
  private MappingCacheDataListProto() {}

public static final class MappingCacheDataList
  extends e
{
  public static final int MAPPINGCACHEDATA_FIELD_NUMBER = 1;
  /**
   * This starts as the shared immutable empty list and is replaced by an ArrayList when the first
   * entry is added. The getter returns this same object.
   */
  private List<MappingCacheDataProto.MappingCacheData> mappingCacheData_ = Collections.emptyList();
  private int cachedSize = -1;
  
  public final List<MappingCacheDataProto.MappingCacheData> getMappingCacheDataList()
  {
    return this.mappingCacheData_;
  }
  
  public final int getMappingCacheDataCount()
  {
    return this.mappingCacheData_.size();
  }
  
  public final MappingCacheDataProto.MappingCacheData getMappingCacheData(int index)
  {
    return this.mappingCacheData_.get(index);
  }
  
  /**
   * Null entries are rejected, and the index must refer to an entry that was already added. Before
   * the first add, every index fails on the empty list.
   */
  public final MappingCacheDataListProto.MappingCacheDataList setMappingCacheData(int index, MappingCacheDataProto.MappingCacheData data)
  {
    if (data == null) {
      throw new NullPointerException();
    }
    this.mappingCacheData_.set(index, data);
    return this;
  }
  
  public final MappingCacheDataListProto.MappingCacheDataList addMappingCacheData(MappingCacheDataProto.MappingCacheData data)
  {
    if (data == null) {
      throw new NullPointerException();
    }
    // The initial empty list cannot grow, so any empty list is swapped for a fresh ArrayList
    // before the add.
    if (this.mappingCacheData_.isEmpty()) {
      this.mappingCacheData_ = new ArrayList<>();
    }
    this.mappingCacheData_.add(data);
    return this;
  }
  
  public final MappingCacheDataListProto.MappingCacheDataList clearMappingCacheData()
  {
    this.mappingCacheData_ = Collections.emptyList();
    return this;
  }
  
  public final MappingCacheDataListProto.MappingCacheDataList clear()
  {
    clearMappingCacheData();
    // Resetting cachedSize to -1 makes the next getCachedSize call recompute the size, which is 0
    // once the list is cleared.
    this.cachedSize = -1;
    return this;
  }
  
  public final boolean isInitialized()
  {
    // Entries are not checked here, so the message always reports itself complete.
    return true;
  }
  
  @Override
  public final void writeTo(b_2 output)
    throws IOException
  {
    Iterator<MappingCacheDataProto.MappingCacheData> iterator = getMappingCacheDataList().iterator();
    while (iterator.hasNext()) {
      // Each entry goes out as a separate field-1 entry in list order, which mergeFrom reads back
      // in that same order.
      output.a(1, iterator.next());
    }
  }
  
  @Override
  public final int getCachedSize()
  {
    // The stored size is reused while it is non-negative, so a change to the list after a size
    // call is not reflected until getSerializedSize runs again.
    if (this.cachedSize < 0) {
      getSerializedSize();
    }
    return this.cachedSize;
  }
  
  @Override
  public final int getSerializedSize()
  {
    // The size is the sum of b_2.b(1, entry) over the entries. Three entries give three added
    // terms, and an empty list gives 0.
    int i = 0;
    Iterator<MappingCacheDataProto.MappingCacheData> iterator = getMappingCacheDataList().iterator();
    int j;
    while (iterator.hasNext())
    {
      MappingCacheDataProto.MappingCacheData data = iterator.next();
      j = b_2.b(1, data);
      i += j;
    }
    this.cachedSize = i;
    return i;
  }
  
  @Override
  public final MappingCacheDataListProto.MappingCacheDataList mergeFrom(a_2 input)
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
      // Tag 10 is field 1 times 8 plus 2, which marks a length-delimited nested message. Each
      // occurrence fills a new entry and appends it, so the list grows across repeated tags and
      // repeated merges. As the last case, it leaves the switch without a break.
      case 10: 
        MappingCacheDataProto.MappingCacheData data = new MappingCacheDataProto.MappingCacheData();
        input.a(data);
        addMappingCacheData(data);
      }
    }
  }
  
  public static MappingCacheDataListProto.MappingCacheDataList parseFrom(byte[] data)
  {
    // Parsing starts from a new instance so the list holds only the entries from this data.
    return (MappingCacheDataListProto.MappingCacheDataList)new MappingCacheDataListProto.MappingCacheDataList().mergeFrom(data);
  }
  
  public static MappingCacheDataListProto.MappingCacheDataList parseFrom(a_2 input)
  {
    return new MappingCacheDataListProto.MappingCacheDataList().mergeFrom(input);
  }
}
}
