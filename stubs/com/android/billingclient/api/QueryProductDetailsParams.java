// Stand-in for Google Play Billing (com.android.billingclient:billing), class
// QueryProductDetailsParams: the products a details query asks for. The product builder's fields carry
// the names their callers use.
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsParams {
    final List<Product> productList;

    public QueryProductDetailsParams(Builder builder) {
        productList = builder.productList;
    }

    public static class Builder {
        List<Product> productList;

        public Builder setProductList(List<Product> productList) {
            this.productList = productList;
            return this;
        }
    }

    public static class Product {
        final String productId;
        final String productType;

        Product(Builder builder) {
            productId = builder.a;
            productType = builder.b;
        }

        public static class Builder {
            /** The product id. */
            public String a;
            /** The product type. */
            public String b;

            public Product build() {
                return new Product(this);
            }
        }
    }
}
