/*
 * Keeps an ordered list of RuleAlt values in rules_ and exposes it through read methods, in-place
 * mutators and the nested RuleSetBuilder. A builder edit runs Ai(), casts the builder's E field to
 * RuleSet2, and routes the change through a static helper to the instance method of the same name.
 * Writing mutators other than clearRules call ensureRulesIsMutable before touching the list. The
 * parse overloads and newBuilder all begin at DEFAULT_INSTANCE, which the class creates and
 * registers during static initialization, and ji handles requests for instances, builders, the
 * parser and the default.
 */
package app.rules;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class RuleSet2 extends gf.j1_2<RuleSet2, RuleSet2.RuleSetBuilder> implements RuleSetOrBuilder2 {
    public static final int RULES_FIELD_NUMBER = 1;
    /**
     * Created once in the static block and returned by getDefault and getDefaultInstance; builder
     * creation and parsing both start from it.
     */
    private static final RuleSet2 DEFAULT_INSTANCE;
    /**
     * Built lazily inside ji; volatile so that a non-null value read without the lock refers to a
     * completely constructed parser.
     */
    private static volatile gf.b3_2<RuleSet2> PARSER;
    /**
     * Backing list of rules. It may be swapped for a different object by ensureRulesIsMutable or
     * clearRules, so an earlier result of getRulesList may no longer be the list this message
     * holds.
     */
    private gf.p1_2.k_2<RuleAlt> rules_;

    public RuleSet2() {
        rules_ = gf.j1_2.pi();
    }

    /**
     * The current list is kept if C1() on it returns true, and otherwise replaced by
     * gf.j1_2.Fi(rules_). Setters, adders and removeRules call this first so that their writes go
     * to the list held afterward.
     */
    public final void ensureRulesIsMutable() {
        gf.p1_2.k_2<RuleAlt> intern = rules_;
        if (!intern.C1()) {
            rules_ = gf.j1_2.Fi(intern);
        }
    }

    @Override
    public final Object ji(gf.j1_2.i_2 method, Object firstArg, Object secondArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RuleSet2();
            case NEW_BUILDER:
                return new RuleSetBuilder();
            case BUILD_MESSAGE_INFO:
                // Supplies the default instance, a string argument, and an array pairing the
                // rules_ field name with the element class RuleAlt.
                return gf.j1_2.Hi(DEFAULT_INSTANCE, "", new Object[]{"rules_", RuleAlt.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Reads PARSER once without locking, then rechecks under the RuleSet2 class lock
                // before creating it, so concurrent first calls share one parser instead of each
                // building their own.
                gf.b3_2<RuleSet2> parser = PARSER;
                if (parser == null) {
                    synchronized (RuleSet2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new gf.j1_2.c_2<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // The initialized state is reported as 1 on every call, and the SET branch stores
                // nothing.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // RuleSetOrBuilder2
    public RuleAlt getRules(int i) {
        return this.rules_.get(i);
    }

    @Override // RuleSetOrBuilder2
    public int getRulesCount() {
        return this.rules_.size();
    }

    /**
     * Hands out the live field, whereas the builder version returns it through
     * Collections.unmodifiableList.
     */
    @Override // RuleSetOrBuilder2
    public List<RuleAlt> getRulesList() {
        return this.rules_;
    }

    /**
     * Same element as getRules(i), returned as RuleAltOrBuilder.
     */
    public RuleAltOrBuilder getRulesOrBuilder(int i) {
        return this.rules_.get(i);
    }

    public List<? extends RuleAltOrBuilder> getRulesOrBuilderList() {
        return this.rules_;
    }

    /**
     * Builder for {@link RuleSet2} in the generated API style.
     */
    public static final class RuleSetBuilder extends gf.j1_2.b_2<RuleSet2, RuleSetBuilder> implements RuleSetOrBuilder2 {
        /**
         * The builder is seeded with the shared default instance through the superclass
         * constructor.
         */
        public RuleSetBuilder() {
            super(RuleSet2.getDefault());
        }

        /**
         * Like every builder mutator, this calls Ai() first, then edits E as a RuleSet2 through a
         * static helper and returns this.
         */
        public RuleSetBuilder addAllRules(Iterable<? extends RuleAlt> iterable) {
            Ai();
            RuleSet2.addAllRulesStatic((RuleSet2) E, iterable);
            return this;
        }

        public RuleSetBuilder addRules(int i, RuleAlt rule) {
            Ai();
            RuleSet2.addRulesAtStatic((RuleSet2) E, i, rule);
            return this;
        }

        public RuleSetBuilder addRules(RuleAlt rule) {
            Ai();
            RuleSet2.addRulesStatic((RuleSet2) E, rule);
            return this;
        }

        public RuleSetBuilder clearRules() {
            Ai();
            RuleSet2.clearRulesStatic((RuleSet2) E);
            return this;
        }

        @Override // app.rules.RuleSetOrBuilder2
        public RuleAlt getRules(int i) {
            return ((RuleSet2) E).getRules(i);
        }

        @Override // app.rules.RuleSetOrBuilder2
        public int getRulesCount() {
            return ((RuleSet2) E).getRulesCount();
        }

        @Override // app.rules.RuleSetOrBuilder2
        public List<RuleAlt> getRulesList() {
            // Wraps the message's current list so callers cannot write through it. Reads see later
            // element changes only while rules_ still points to that same list.
            return Collections.unmodifiableList(((RuleSet2) E).getRulesList());
        }

        public RuleSetBuilder removeRules(int index) {
            Ai();
            RuleSet2.removeRulesStatic((RuleSet2) E, index);
            return this;
        }

        public RuleSetBuilder setRules(int i, RuleAlt rule) {
            Ai();
            RuleSet2.setRulesStatic((RuleSet2) E, i, rule);
            return this;
        }

        /**
         * The builder overloads store the value builder.z() returns at call time.
         */
        public RuleSetBuilder addRules(int i, RuleAlt.Builder builder) {
            Ai();
            RuleSet2.addRulesAtStatic((RuleSet2) E, i, builder.z());
            return this;
        }

        public RuleSetBuilder addRules(RuleAlt.Builder builder) {
            Ai();
            RuleSet2.addRulesStatic((RuleSet2) E, builder.z());
            return this;
        }

        public RuleSetBuilder setRules(int i, RuleAlt.Builder builder) {
            Ai();
            RuleSet2.setRulesStatic((RuleSet2) E, i, builder.z());
            return this;
        }
    }

    public static RuleSetBuilder newBuilder() {
        // Casts the result of fi() on the default instance to RuleSetBuilder.
        return (RuleSetBuilder) DEFAULT_INSTANCE.fi();
    }

    public static RuleSet2 getDefault() {
        return DEFAULT_INSTANCE;
    }

    public static RuleSetBuilder newBuilder(RuleSet2 prototype) {
        // Like newBuilder(), but passes prototype through gi().
        return (RuleSetBuilder) DEFAULT_INSTANCE.gi(prototype);
    }

    public static RuleSet2 parseDelimitedFrom(InputStream input) throws IOException {
        // Every parse overload delegates to a distinct gf.j1_2 static with DEFAULT_INSTANCE and
        // the input, then casts the result to RuleSet2. Delimited stream reads go through Ki and
        // Li, and plain stream reads go through Qi and Ri.
        return (RuleSet2) gf.j1_2.Ki(DEFAULT_INSTANCE, input);
    }

    public static RuleSet2 parseDelimitedFrom(InputStream input, gf.t0_2 extensionRegistry) throws IOException {
        return (RuleSet2) gf.j1_2.Li(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RuleSet2 parseFrom(gf.v_2 data) throws gf.q1_2 {
        return (RuleSet2) gf.j1_2.Mi(DEFAULT_INSTANCE, data);
    }

    public static RuleSet2 parseFrom(gf.v_2 data, gf.t0_2 extensionRegistry) throws gf.q1_2 {
        return (RuleSet2) gf.j1_2.Ni(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static gf.b3_2<RuleSet2> getParser() {
        return DEFAULT_INSTANCE.fh();
    }

    public final void setRules(int index, RuleAlt rule) {
        // A null rule fails with NullPointerException before the list is made writable, so a
        // rejected call never changes rules_.
        Objects.requireNonNull(rule);
        ensureRulesIsMutable();
        this.rules_.set(index, rule);
    }

    public final void addRules(RuleAlt rule) {
        Objects.requireNonNull(rule);
        ensureRulesIsMutable();
        this.rules_.add(rule);
    }

    public final void addRules(int index, RuleAlt rule) {
        Objects.requireNonNull(rule);
        ensureRulesIsMutable();
        this.rules_.add(index, rule);
    }

    public final void addAllRules(Iterable<? extends RuleAlt> values) {
        // Ensures a writable list first, then gives values and rules_ to gf.a_2.U.
        ensureRulesIsMutable();
        gf.a_2.U(values, this.rules_);
    }

    public final void clearRules() {
        // Assigns a new list from gf.j1_2.pi() instead of emptying the old one. No writable check
        // is needed, and lists handed out earlier keep their previous contents.
        this.rules_ = gf.j1_2.pi();
    }

    public final void removeRules(int index) {
        ensureRulesIsMutable();
        this.rules_.remove(index);
    }

    public static RuleSet2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RuleSet2 parseFrom(ByteBuffer data) throws gf.q1_2 {
        return (RuleSet2) gf.j1_2.Si(DEFAULT_INSTANCE, data);
    }

    public static RuleSet2 parseFrom(ByteBuffer data, gf.t0_2 extensionRegistry) throws gf.q1_2 {
        return (RuleSet2) gf.j1_2.Ti(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RuleSet2 parseFrom(gf.y_2 input) throws IOException {
        return (RuleSet2) gf.j1_2.Oi(DEFAULT_INSTANCE, input);
    }

    public static RuleSet2 parseFrom(gf.y_2 input, gf.t0_2 extensionRegistry) throws IOException {
        return (RuleSet2) gf.j1_2.Pi(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RuleSet2 parseFrom(InputStream input) throws IOException {
        return (RuleSet2) gf.j1_2.Qi(DEFAULT_INSTANCE, input);
    }

    public static RuleSet2 parseFrom(InputStream input, gf.t0_2 extensionRegistry) throws IOException {
        return (RuleSet2) gf.j1_2.Ri(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RuleSet2 parseFrom(byte[] data) throws gf.q1_2 {
        return (RuleSet2) gf.j1_2.Ui(DEFAULT_INSTANCE, data);
    }

    public static RuleSet2 parseFrom(byte[] data, gf.t0_2 extensionRegistry) throws gf.q1_2 {
        return (RuleSet2) gf.j1_2.Vi(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Static forwarders called by RuleSetBuilder; each one invokes the same-named instance method
     * on ruleSet.
     */
    public static void addAllRulesStatic(RuleSet2 ruleSet, Iterable iterable) {
        ruleSet.addAllRules(iterable);
    }

    public static void addRulesAtStatic(RuleSet2 ruleSet, int i, RuleAlt rule) {
        ruleSet.addRules(i, rule);
    }

    public static void addRulesStatic(RuleSet2 ruleSet, RuleAlt rule) {
        ruleSet.addRules(rule);
    }

    public static void clearRulesStatic(RuleSet2 ruleSet) {
        ruleSet.clearRules();
    }

    public static void removeRulesStatic(RuleSet2 ruleSet, int index) {
        ruleSet.removeRules(index);
    }

    public static void setRulesStatic(RuleSet2 ruleSet, int i, RuleAlt rule) {
        ruleSet.setRules(i, rule);
    }

    static {
        // Created before dj registers it, so the registration sees a finished object that the
        // newBuilder and parse methods can rely on.
        DEFAULT_INSTANCE = new RuleSet2();
        gf.j1_2.dj(RuleSet2.class, DEFAULT_INSTANCE);
    }
}
