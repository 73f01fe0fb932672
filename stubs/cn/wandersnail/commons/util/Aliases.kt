// Stand-in names: wandersnail commons utilities that the code also reaches under their plain names.
package cn.wandersnail.commons.util

typealias Logger = m_2
