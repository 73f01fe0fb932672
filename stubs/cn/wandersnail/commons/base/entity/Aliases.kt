// Stand-in names: the wandersnail commons timer as the code also names it (see AbstractTimer).
package cn.wandersnail.commons.base.entity

typealias CountdownTimer = AbstractTimer
