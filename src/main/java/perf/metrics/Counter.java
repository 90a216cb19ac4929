package perf.metrics;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A Counter by which a trace can be measured
 */
public class Counter implements Parcelable {

  public final AtomicLong count;
  public final String label;

  public long getCount() {
    return count.get();
  }

  public @NonNull String getLabel() {
    return label;
  }

  /**
   * Atomic, safely increments the count by the addValue provided.
   */
  public void addCount(long addValue) {
    count.addAndGet(addValue);
  }

  /**
   * Atomic, safely overwrites the count by the count provided.
   */
  public void setCount(long counterValue) {
    count.set(counterValue);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(label);
    dest.writeLong(count.get());
  }

  public static final Parcelable.Creator<Counter> CREATOR
      = new Parcelable.Creator<Counter>() {
    @Override
    public Counter createFromParcel(Parcel in) {
      return new Counter(in);
    }

    @Override
    public Counter[] newArray(int size) {
      return new Counter[size];
    }
  };

  public Counter(@NonNull String label) {
    this.label = label;
    this.count = new AtomicLong(0);
  }

  public Counter(Parcel in) {
    label = in.readString();
    count = new AtomicLong(in.readLong());
  }
}
