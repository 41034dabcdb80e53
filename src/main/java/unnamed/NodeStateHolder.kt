package unnamed

/**
 * Missing type, written from its users: the state holder a NodeStateOwner hands out; its users call no members.
 */
interface NodeStateHolder
