package unnamed;

/**
 * Value object for a registration request; equals, hashCode and toString each cover all seven
 * fields.
 */
public final class RegisterRequest {
    public final String email;
    public final String emailCode;
    public final String password;
    public final String passwordConfirm;
    public final String userName;
    public final String firmName;
    public final String phone;

    public RegisterRequest(String email, String emailCode, String password, String passwordConfirm, String userName, String firmName, String phone) {
        // Any of these six being null throws NullPointerException here; phone is not checked and
        // may be null.
        email.getClass();
        emailCode.getClass();
        password.getClass();
        passwordConfirm.getClass();
        userName.getClass();
        firmName.getClass();
        this.email = email;
        this.emailCode = emailCode;
        this.password = password;
        this.passwordConfirm = passwordConfirm;
        this.userName = userName;
        this.firmName = firmName;
        this.phone = phone;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RegisterRequest)) return false;
        RegisterRequest other = (RegisterRequest) obj;
        if (!CommonUtils.areEqual(this.email, other.email)) return false;
        if (!CommonUtils.areEqual(this.emailCode, other.emailCode)) return false;
        if (!CommonUtils.areEqual(this.password, other.password)) return false;
        if (!CommonUtils.areEqual(this.passwordConfirm, other.passwordConfirm)) return false;
        if (!CommonUtils.areEqual(this.userName, other.userName)) return false;
        if (!CommonUtils.areEqual(this.firmName, other.firmName)) return false;
        return CommonUtils.areEqual(this.phone, other.phone);
    }

    @Override
    public final int hashCode() {
        // email is dereferenced without a guard because the constructor already rejects null.
        int hash = this.email.hashCode() * 31;
        hash = TextFormatter.hashAppend(hash, 31, this.emailCode);
        hash = TextFormatter.hashAppend(hash, 31, this.password);
        hash = TextFormatter.hashAppend(hash, 31, this.passwordConfirm);
        hash = TextFormatter.hashAppend(hash, 31, this.userName);
        hash = TextFormatter.hashAppend(hash, 31, this.firmName);
        String phone = this.phone;
        int result = hash;
        // phone is the only field that can be null, and a null phone contributes 0. It is added
        // last without a further multiply by 31.
        return result + (phone == null ? 0 : phone.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = TextFormatter.newBuilder("RegisterRequest(email=", this.email, ", emailCode=", this.emailCode, ", password=");
        TextFormatter.appendAll(sb, this.password, ", passwordConfirm=", this.passwordConfirm, ", userName=");
        TextFormatter.appendAll(sb, this.userName, ", firmName=", this.firmName, ", phone=");
        return BuilderUtils.closeWith(sb, this.phone, ")");
    }
}
