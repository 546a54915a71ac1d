package com.melnoto.palmtourism.cz.data.mode

/**
 * 景区客流 batch (count / maxPersonNum of one scenic spot): the same record as X.
 */
typealias TourBatch = X
