package id.co.obribex.transcend.model;

/**
 * Result of a daily coin claim: "success" with the balance before and after, or the refusal
 * reason.
 */
public class TranscendCoin {
    /**
     * Compared with "success". On a refusal, failed_reason says why, and both balances stay 0 if
     * the reply leaves them out.
     */
    private String claim_status;
    private String failed_reason;
    private int prev_user_balance;
    private int end_user_balance;

    public String getClaim_status() {
        return claim_status;
    }

    public String getFailed_reason() {
        return failed_reason;
    }

    public int getPrev_user_balance() {
        return prev_user_balance;
    }

    public int getEnd_user_balance() {
        return end_user_balance;
    }
}
