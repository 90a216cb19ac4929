/*
 * Read access shared by Rule and its Builder; it declares no fields.
 */
package app.rules;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RuleOrBuilder extends
    MessageLiteOrBuilder {
}
