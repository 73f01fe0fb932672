package com.teldatix.mockmap.entity

import galbedex.lib.entity.MockMap

/**
 * Tells other screens that a mock map was created, updated or deleted.
 */
class MockMapEvent(val action: String, val map: MockMap)
