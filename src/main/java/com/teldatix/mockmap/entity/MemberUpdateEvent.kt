package com.teldatix.mockmap.entity

/**
 * Posted when the member count of a mock map changes.
 */
class MemberUpdateEvent(val count: Int)
