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
        if (!EqualityHelper.areEqual(this.email, resetPasswordRequest.email)) {
            return false;
        }
        if (!EqualityHelper.areEqual(this.emailCode, resetPasswordRequest.emailCode)) {
            return false;
        }
        if (!EqualityHelper.areEqual(this.newPassword, resetPasswordRequest.newPassword)) {
            return false;
        }
        if (!EqualityHelper.areEqual(this.newPasswordConfirm, resetPasswordRequest.newPasswordConfirm)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.newPasswordConfirm.hashCode() + TextFormatter.combineHash(TextFormatter.combineHash(this.email.hashCode() * 31, 31, this.emailCode), 31, this.newPassword);
    }

    @Override
    public final String toString() {
        StringBuilder o = TextFormatter.startBuilder("ResetPasswordRequest(email=", this.email, ", emailCode=", this.emailCode, ", newPassword=");
        o.append(this.newPassword);
        o.append(", newPasswordConfirm=");
        o.append(this.newPasswordConfirm);
        o.append(")");
        return o.toString();
    }
}
