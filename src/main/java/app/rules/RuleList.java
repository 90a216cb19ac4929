/*
 * Holds an ordered list of Rule2 values in rules_ and pairs it with the nested RuleListBuilder,
 * which edits that list. Every builder mutator calls Ai() and then passes its E field, cast to
 * RuleList, to a public static helper that forwards to the matching instance mutator. Each
 * instance mutator except clearRules runs ensureRulesIsMutable before writing to rules_. All
 * newBuilder and parse methods start from DEFAULT_INSTANCE, which the static block creates and
 * registers when the class loads, and ji answers requests for new instances, builders, the parser
 * and the default instance.
 */
package app.rules;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Top-level container for a list of rules.
 */
public final class RuleList extends gf.j1_2<RuleList, RuleList.RuleListBuilder> implements RuleListOrBuilder {
    public static final int RULES_FIELD_NUMBER = 1;
    /**
     * Shared instance built in the static block; getDefault and getDefaultInstance both return it,
     * and every newBuilder and parse call starts from it.
     */
    private static final RuleList DEFAULT_INSTANCE;
    /**
     * Filled lazily by the GET_PARSER branch of ji; volatile so a thread that reads a non-null
     * value outside the lock sees the fully built parser.
     */
    private static volatile gf.b3_2<RuleList> PARSER;
    /**
     * Backing list. ensureRulesIsMutable and clearRules can replace it with another list object,
     * so a reference taken from getRulesList before a mutation may no longer be the list this
     * message holds afterward.
     */
    private gf.p1_2.k_2<Rule2> rules_;

    public RuleList() {
        rules_ = gf.j1_2.pi();
    }

    /**
     * Keeps the current list when C1() on it returns true, and otherwise swaps in
     * gf.j1_2.Fi(rules_). Because every writing mutator except clearRules calls this first, their
     * set, add and remove calls act on the list it leaves in rules_.
     */
    public final void ensureRulesIsMutable() {
        gf.p1_2.k_2<Rule2> intern = rules_;
        if (!intern.C1()) {
            rules_ = gf.j1_2.Fi(intern);
        }
    }

    @Override
    public final Object ji(gf.j1_2.i_2 method, Object firstArg, Object secondArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RuleList();
            case NEW_BUILDER:
                return new RuleListBuilder();
            case BUILD_MESSAGE_INFO:
                // Passes the default instance, a string argument, and an array that names the
                // rules_ field together with its element class Rule2.
                return gf.j1_2.Hi(DEFAULT_INSTANCE, "", new Object[]{"rules_", Rule2.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked creation: PARSER is read once without a lock and again under the
                // class lock. Two racing threads therefore build at most one parser and both
                // return the same object.
                gf.b3_2<RuleList> parser = PARSER;
                if (parser == null) {
                    synchronized (RuleList.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new gf.j1_2.c_2<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports 1 for the memoized state, and the setter branch below returns
                // null without storing anything.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // RuleListOrBuilder
    public Rule2 getRules(int i) {
        return rules_.get(i);
    }

    @Override // RuleListOrBuilder
    public int getRulesCount() {
        return rules_.size();
    }

    /**
     * Returns the field itself rather than a copy, unlike the builder's getRulesList, which wraps
     * it in a read-only view.
     */
    @Override // RuleListOrBuilder
    public List<Rule2> getRulesList() {
        return rules_;
    }

    /**
     * Returns the same element as getRules(i), typed as RuleOrBuilder.
     */
    public RuleOrBuilder getRulesOrBuilder(int i) {
        return rules_.get(i);
    }

    public List<? extends RuleOrBuilder> getRulesOrBuilderList() {
        return rules_;
    }

    /**
     * Builder for {@link RuleList} in the generated API style.
     */
    public static final class RuleListBuilder extends gf.j1_2.b_2<RuleList, RuleListBuilder> implements RuleListOrBuilder {
        /**
         * A new builder starts from the shared default instance, which it hands to the superclass
         * constructor.
         */
        public RuleListBuilder() {
            super(RuleList.getDefault());
        }

        /**
         * Each builder mutator follows one pattern: call Ai(), apply the change to E cast to
         * RuleList through a static helper, then return this so calls can be chained.
         */
        public RuleListBuilder addAllRules(Iterable<? extends Rule2> iterable) {
            Ai();
            RuleList.addAllRulesStatic((RuleList) E, iterable);
            return this;
        }

        public RuleListBuilder addRules(int i, Rule2 rule) {
            Ai();
            RuleList.addRulesAtStatic((RuleList) E, i, rule);
            return this;
        }

        public RuleListBuilder addRules(Rule2 rule) {
            Ai();
            RuleList.addRulesStatic((RuleList) E, rule);
            return this;
        }

        public RuleListBuilder clearRules() {
            Ai();
            RuleList.clearRulesStatic((RuleList) E);
            return this;
        }

        @Override // app.rules.RuleListOrBuilder
        public Rule2 getRules(int i) {
            return ((RuleList) E).getRules(i);
        }

        @Override // app.rules.RuleListOrBuilder
        public int getRulesCount() {
            return ((RuleList) E).getRulesCount();
        }

        @Override // app.rules.RuleListOrBuilder
        public List<Rule2> getRulesList() {
            // A read-only view, so callers cannot edit rules through it. It is backed by the
            // current list, so it stops tracking changes once a later mutation replaces rules_.
            return Collections.unmodifiableList(((RuleList) E).getRulesList());
        }

        public RuleListBuilder removeRules(int index) {
            Ai();
            RuleList.removeRulesStatic((RuleList) E, index);
            return this;
        }

        public RuleListBuilder setRules(int i, Rule2 rule) {
            Ai();
            RuleList.setRulesStatic((RuleList) E, i, rule);
            return this;
        }

        /**
         * The Rule2.Builder overloads store whatever builder.z() returns at the moment of the
         * call, not the builder itself.
         */
        public RuleListBuilder addRules(int i, Rule2.Builder builder) {
            Ai();
            RuleList.addRulesAtStatic((RuleList) E, i, builder.z());
            return this;
        }

        public RuleListBuilder addRules(Rule2.Builder builder) {
            Ai();
            RuleList.addRulesStatic((RuleList) E, builder.z());
            return this;
        }

        public RuleListBuilder setRules(int i, Rule2.Builder builder) {
            Ai();
            RuleList.setRulesStatic((RuleList) E, i, builder.z());
            return this;
        }
    }

    public static RuleListBuilder newBuilder() {
        // The cast assumes fi() on the default instance yields a RuleListBuilder.
        return (RuleListBuilder) DEFAULT_INSTANCE.fi();
    }

    public static RuleList getDefault() {
        return DEFAULT_INSTANCE;
    }

    public static RuleListBuilder newBuilder(RuleList prototype) {
        // Same as newBuilder(), except that prototype is passed to gi().
        return (RuleListBuilder) DEFAULT_INSTANCE.gi(prototype);
    }

    public static RuleList parseDelimitedFrom(InputStream input) throws IOException {
        // Each parse overload passes DEFAULT_INSTANCE and the input to its own static on gf.j1_2
        // and casts the result back to RuleList. The delimited stream forms use Ki and Li, and the
        // plain stream forms use Qi and Ri.
        return (RuleList) gf.j1_2.Ki(DEFAULT_INSTANCE, input);
    }

    public static RuleList parseDelimitedFrom(InputStream input, gf.t0_2 extensionRegistry) throws IOException {
        return (RuleList) gf.j1_2.Li(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RuleList parseFrom(gf.v_2 data) throws gf.q1_2 {
        return (RuleList) gf.j1_2.Mi(DEFAULT_INSTANCE, data);
    }

    public static RuleList parseFrom(gf.v_2 data, gf.t0_2 extensionRegistry) throws gf.q1_2 {
        return (RuleList) gf.j1_2.Ni(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static gf.b3_2<RuleList> getParser() {
        return DEFAULT_INSTANCE.fh();
    }

    public final void setRules(int index, Rule2 rule) {
        // A null rule throws NullPointerException before ensureRulesIsMutable runs, so rules_ is
        // left untouched.
        Objects.requireNonNull(rule);
        ensureRulesIsMutable();
        rules_.set(index, rule);
    }

    public final void addRules(Rule2 rule) {
        Objects.requireNonNull(rule);
        ensureRulesIsMutable();
        rules_.add(rule);
    }

    public final void addRules(int index, Rule2 rule) {
        Objects.requireNonNull(rule);
        ensureRulesIsMutable();
        rules_.add(index, rule);
    }

    public final void addAllRules(Iterable<? extends Rule2> values) {
        // Makes rules_ writable first, then hands both values and the list to gf.a_2.U.
        ensureRulesIsMutable();
        gf.a_2.U(values, rules_);
    }

    public final void clearRules() {
        // Installs a fresh list from gf.j1_2.pi() rather than clearing in place. It needs no
        // ensureRulesIsMutable call, and any list returned earlier by getRulesList keeps its old
        // elements.
        rules_ = gf.j1_2.pi();
    }

    public final void removeRules(int index) {
        ensureRulesIsMutable();
        rules_.remove(index);
    }

    public static RuleList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RuleList parseFrom(ByteBuffer data) throws gf.q1_2 {
        return (RuleList) gf.j1_2.Si(DEFAULT_INSTANCE, data);
    }

    public static RuleList parseFrom(ByteBuffer data, gf.t0_2 extensionRegistry) throws gf.q1_2 {
        return (RuleList) gf.j1_2.Ti(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RuleList parseFrom(gf.y_2 input) throws IOException {
        return (RuleList) gf.j1_2.Oi(DEFAULT_INSTANCE, input);
    }

    public static RuleList parseFrom(gf.y_2 input, gf.t0_2 extensionRegistry) throws IOException {
        return (RuleList) gf.j1_2.Pi(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RuleList parseFrom(InputStream input) throws IOException {
        return (RuleList) gf.j1_2.Qi(DEFAULT_INSTANCE, input);
    }

    public static RuleList parseFrom(InputStream input, gf.t0_2 extensionRegistry) throws IOException {
        return (RuleList) gf.j1_2.Ri(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RuleList parseFrom(byte[] data) throws gf.q1_2 {
        return (RuleList) gf.j1_2.Ui(DEFAULT_INSTANCE, data);
    }

    public static RuleList parseFrom(byte[] data, gf.t0_2 extensionRegistry) throws gf.q1_2 {
        return (RuleList) gf.j1_2.Vi(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Static forwarders used by RuleListBuilder; each one calls the same-named instance method on
     * the message it is given.
     */
    public static void addAllRulesStatic(RuleList ruleList, Iterable iterable) {
        ruleList.addAllRules(iterable);
    }

    public static void addRulesAtStatic(RuleList ruleList, int i, Rule2 rule) {
        ruleList.addRules(i, rule);
    }

    public static void addRulesStatic(RuleList ruleList, Rule2 rule) {
        ruleList.addRules(rule);
    }

    public static void clearRulesStatic(RuleList ruleList) {
        ruleList.clearRules();
    }

    public static void removeRulesStatic(RuleList ruleList, int index) {
        ruleList.removeRules(index);
    }

    public static void setRulesStatic(RuleList ruleList, int i, Rule2 rule) {
        ruleList.setRules(i, rule);
    }

    static {
        // Constructed before dj registers it, so the registration receives a complete object.
        DEFAULT_INSTANCE = new RuleList();
        gf.j1_2.dj(RuleList.class, DEFAULT_INSTANCE);
    }
}
