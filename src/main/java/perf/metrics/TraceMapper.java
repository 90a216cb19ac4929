/*
 * Converts a Trace into an x_2 message through its builder, recursing into each subtrace so nested
 * traces become nested messages, then copying in attributes and any sessions.
 */
package perf.metrics;

import com.google.firebase.perf.metrics.Trace;

import f.m0_2;

import java.util.Arrays;
import java.util.List;

import re.u_2;
import re.x_2;

public class TraceMapper {
  public final Trace trace;

  public TraceMapper(
      @m0_2 Trace trace) {
    this.trace = trace;
  }

  public x_2 toProto() {
    final x_2.b_2 builder = x_2.ck()
        .mj(trace.f())
        .jj(trace.h().e())
        .kj(trace.h().c(trace.e()));

    // Each counter adds one entry of its label and current count.
    for (Counter counter : trace.d().values()) {
      builder.dj(counter.getLabel(), counter.getCount());
    }

    final List<Trace> subtraces = trace.i();
    if (!subtraces.isEmpty()) {
      for (Trace subtrace : subtraces) {
        builder.Si(
            new TraceMapper(subtrace).toProto());
      }
    }

    builder.cj(trace.getAttributes());

    final u_2[] sessions = ne.a_2.b(trace.g());

    // Sessions are added only when the conversion returns a non-null array.
    if (sessions != null) {
      builder.Ji(Arrays.asList(sessions));
    }
    return builder.z();
  }
}
