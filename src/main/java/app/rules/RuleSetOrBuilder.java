/*
 * Read access to a rule set's rules by list, index or count.
 */
package app.rules;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface RuleSetOrBuilder extends
    MessageLiteOrBuilder {

  List<Rule> getRulesList();
  Rule getRules(int index);
  int getRulesCount();
}
