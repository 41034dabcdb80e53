/*
 * Carries the fields of an account registration as an immutable value, with field-by-field
 * equality, hashing and a readable string. Six of the fields are required, and only phone may be
 * null.
 */
package unnamed;

public final class RegisterRequest {
    public final String email;
    public final String emailCode;
    public final String password;
    public final String passwordConfirm;
    public final String userName;
    public final String firmName;
    public final String phone;

    public RegisterRequest(String email, String emailCode, String password, String passwordConfirm, String userName, String firmName, String phone) {
        // Calling getClass() on each required argument throws NullPointerException at once for a
        // null value, which leaves phone as the only nullable field.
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
        if (!java.util.Objects.equals(this.email, other.email)) return false;
        if (!java.util.Objects.equals(this.emailCode, other.emailCode)) return false;
        if (!java.util.Objects.equals(this.password, other.password)) return false;
        if (!java.util.Objects.equals(this.passwordConfirm, other.passwordConfirm)) return false;
        if (!java.util.Objects.equals(this.userName, other.userName)) return false;
        if (!java.util.Objects.equals(this.firmName, other.firmName)) return false;
        // Objects.equals makes two requests with null phones compare equal.
        return java.util.Objects.equals(this.phone, other.phone);
    }

    @Override
    public final int hashCode() {
        // Each field's hash is added and the sum multiplied by 31. Phone's hash, or 0 when it is
        // null, is added last with no final multiply. The required fields can be dereferenced here
        // because the constructor rejected nulls.
        int hash = this.email.hashCode() * 31;
        hash = (hash + this.emailCode.hashCode()) * 31;
        hash = (hash + this.password.hashCode()) * 31;
        hash = (hash + this.passwordConfirm.hashCode()) * 31;
        hash = (hash + this.userName.hashCode()) * 31;
        hash = (hash + this.firmName.hashCode()) * 31;
        String phone = this.phone;
        int result = hash;
        return result + (phone == null ? 0 : phone.hashCode());
    }

    @Override
    public final String toString() {
        // Fields are appended in declaration order, and a null phone prints as the text null.
        StringBuilder sb = new StringBuilder("RegisterRequest(email=").append(this.email).append(", emailCode=").append(this.emailCode).append(", password=");
        sb.append(this.password).append(", passwordConfirm=").append(this.passwordConfirm).append(", userName=");
        sb.append(this.userName).append(", firmName=").append(this.firmName).append(", phone=");
        return sb.append(this.phone).append(")").toString();
    }
}
