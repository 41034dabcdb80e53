package unnamed

import java.util.UUID

/** 客户端生成的用户 ID（旧版注册流程） */
object UserIdGenerator {
    fun generateUserId(): String = "u" + UUID.randomUUID().toString().replace("-", "").substring(0, 16)
}
