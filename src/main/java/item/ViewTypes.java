package item;

/**
 * View types of a MultiAdapter: the owning group's index and the group's own type packed in one
 * int, so the adapter can send onCreateViewHolder back to the group that asked for the type.
 */
public final class ViewTypes {
    /** Room for the own types of one group: 0 header, 1 footer, 2 and up items. */
    public static final int TYPES_PER_GROUP = 1000;

    private ViewTypes() {
    }

    public static int of(int groupIndex, int ownType) {
        return groupIndex * TYPES_PER_GROUP + ownType;
    }

    public static int groupIndexOf(int viewType) {
        return viewType / TYPES_PER_GROUP;
    }
}
