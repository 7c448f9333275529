package cn.jiguang.c.a;

/**
 * The row that the table class CacheTable reads from a cursor, its columns set in their order.
 */
final class CacheRow extends CacheEntry {
	void setKey(String value) {
		key = value;
	}

	void setAppKey(String value) {
		appKey = value;
	}

	void setIpAddress(String value) {
		ipAddress = value;
	}

	void setNetworkType(String value) {
		networkType = value;
	}

	void setRequestId(String value) {
		requestId = value;
	}

	void setFlagSum(int value) {
		flagSum = value;
	}

	void setTotalCount(int value) {
		totalCount = value;
	}

	void setFastCount(int value) {
		fastCount = value;
	}

	void setMediumCount(int value) {
		mediumCount = value;
	}

	void setSlowCount(int value) {
		slowCount = value;
	}

	void setUploadState(int value) {
		uploadState = value;
	}
}
