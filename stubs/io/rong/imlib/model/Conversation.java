// Stand-in for the RongCloud conversation model (io.rong.imlib.model.Conversation): only the
// conversation types, named as the conversation-list URI takes them.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE("private"), GROUP("group"), DISCUSSION("discussion"), PUSH_SERVICE("push_service");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
