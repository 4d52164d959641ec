package converter;

/**
 * Leave status: 'P', 'A', 'D' shown as "Pending", "Approved", "Disapproved".
 */
public class LeaveStatusConverter extends StatusConverter {

    public LeaveStatusConverter() {
        super("PAD", "Pending", "Approved", "Disapproved");
    }
}
