/*
 * Immutable request carrying an email, its verification code and a new password typed twice. Two
 * requests are equal when all four strings match.
 */
package unnamed;

public final class ResetPasswordRequest {
    public final String email;
    public final String emailCode;
    public final String newPassword;
    public final String newPasswordConfirm;

    public ResetPasswordRequest(String email, String emailCode, String newPassword, String newPasswordConfirm) {
        this.email = email;
        this.emailCode = emailCode;
        this.newPassword = newPassword;
        this.newPasswordConfirm = newPasswordConfirm;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResetPasswordRequest)) {
            return false;
        }
        ResetPasswordRequest resetPasswordRequest = (ResetPasswordRequest) other;
        // Objects.equals lets equals accept null fields, with two nulls counting as equal.
        if (!java.util.Objects.equals(this.email, resetPasswordRequest.email)) {
            return false;
        }
        if (!java.util.Objects.equals(this.emailCode, resetPasswordRequest.emailCode)) {
            return false;
        }
        if (!java.util.Objects.equals(this.newPassword, resetPasswordRequest.newPassword)) {
            return false;
        }
        if (!java.util.Objects.equals(this.newPasswordConfirm, resetPasswordRequest.newPasswordConfirm)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes ((email*31 + emailCode)*31 + newPassword)*31 + newPasswordConfirm over the
        // string hashes. It calls hashCode on every field, so it needs all four to be non-null.
        return this.newPasswordConfirm.hashCode() + (((this.email.hashCode() * 31 + this.emailCode.hashCode()) * 31) + this.newPassword.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        // All four values are written verbatim, including both password fields.
        StringBuilder o = new StringBuilder("ResetPasswordRequest(email=").append(this.email).append(", emailCode=").append(this.emailCode).append(", newPassword=");
        o.append(this.newPassword);
        o.append(", newPasswordConfirm=");
        o.append(this.newPasswordConfirm);
        o.append(")");
        return o.toString();
    }
}
