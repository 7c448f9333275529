package cn.jiguang.c.a;

/**
 * The row that the table class c reads from a cursor, its columns set in their order.
 */
final class e extends CacheEntry {
	void a(String value) {
		key = value;
	}

	void b(String value) {
		appKey = value;
	}

	void c(String value) {
		ipAddress = value;
	}

	void d(String value) {
		networkType = value;
	}

	void e(String value) {
		requestId = value;
	}

	void a(int value) {
		flagSum = value;
	}

	void b(int value) {
		totalCount = value;
	}

	void c(int value) {
		fastCount = value;
	}

	void d(int value) {
		mediumCount = value;
	}

	void e(int value) {
		slowCount = value;
	}

	void f(int value) {
		uploadState = value;
	}
}
